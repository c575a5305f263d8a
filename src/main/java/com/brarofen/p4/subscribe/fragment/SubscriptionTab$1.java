/*
 * A list pre-filled with the EXPLORER task followed by the SUBSCRIBED task.
 */
package com.brarofen.p4.subscribe.fragment;

import java.util.ArrayList;

final class SubscriptionTab$1 extends ArrayList<AppCardTask>
{
  SubscriptionTab$1()
  {
    add(AppCardTask.EXPLORER);
    add(AppCardTask.SUBSCRIBED);
  }
}

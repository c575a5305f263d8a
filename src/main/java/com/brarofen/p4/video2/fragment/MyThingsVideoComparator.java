package com.brarofen.p4.video2.fragment;

import com.brarofen.p4.video2.card.model.MyThingsVideoModel;

import java.util.Comparator;

/** Orders the videos of "my things" by when they were last touched, the latest first. */
final class MyThingsVideoComparator implements Comparator<MyThingsVideoModel> {
  @Override
  public int compare(MyThingsVideoModel first, MyThingsVideoModel second) {
    return first.time < second.time ? 1 : (first.time == second.time ? 0 : -1);
  }
}

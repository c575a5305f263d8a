package com.brarofen.push.protocol;

import com.google.gson.reflect.TypeToken;

/**
 * Gson's type of NotificationModel.
 */
final class NotificationModelTypeToken extends TypeToken<NotificationModel> {
  NotificationModelTypeToken(NotificationModel model) {
  }
}

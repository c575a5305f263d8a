/*
 * Sends a message body to a given number for the module.
 */
package com.brarofen.account.listener;

public interface ISmsSender {

  void sendMessage(String numberTo, String messageBody);

}

package com.brarofen.logv3.toolkit;

/**
 * The watchdog's view of the main thread: a ping is pending, was answered, or was missed.
 */
enum ACKStatus {
  ACK_WAITING, ACK_RESPONDED, ANR
}

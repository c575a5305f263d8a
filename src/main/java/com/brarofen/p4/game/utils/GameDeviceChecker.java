package com.brarofen.p4.game.utils;

import android.view.InputDevice;

import com.brarofen.p4.log.LogPageUriSegment;

/**
 * Game mode: the store runs on a device that has a game controller attached, and its pages are
 * then logged under the game segment.
 */
public final class GameDeviceChecker
{
  private GameDeviceChecker()
  {
  }

  public static boolean isGameMode()
  {
    for (int id : InputDevice.getDeviceIds())
    {
      InputDevice device = InputDevice.getDevice(id);
      if (device != null
          && ((device.getSources() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
              || (device.getSources() & InputDevice.SOURCE_JOYSTICK)
                  == InputDevice.SOURCE_JOYSTICK))
      {
        return true;
      }
    }
    return false;
  }

  public static String toGameSegment(String segment)
  {
    return LogPageUriSegment.GAME.getSegment() + "/" + segment;
  }
}

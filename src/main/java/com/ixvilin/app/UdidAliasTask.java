/*
 * Registers this device's UDID as a push alias of type "udid" with the given PushAgent; exceptions
 * are caught and logged rather than thrown from run.
 */
package com.ixvilin.app;

import com.ixvilin.utils.Logger;
import com.umeng.message.PushAgent;
import com.brarofen.udid.UDIDUtil;

class UdidAliasTask implements Runnable {
   final IxviLinApplication application;
   final PushAgent agent;

   UdidAliasTask(IxviLinApplication application, PushAgent agent) {
      this.application = application;
      this.agent = agent;
   }

   @Override
   public void run() {
      try {
         this.agent.addAlias(UDIDUtil.getUDID(IxviLinApplication.instance), "udid");
      } catch (Exception e) {
         Logger.error("add alias failed", e, new Object[0]);
      }

   }
}

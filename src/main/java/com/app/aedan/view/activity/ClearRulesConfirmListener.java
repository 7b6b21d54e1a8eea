/*
 * Runs after the user confirms the clear-rules prompt and sets the detail screen's checkboxes back
 * to the rule's defaults, with lockdown off. Each setChecked that changes a box fires that box's
 * listener, which then saves the rule.
 */
package com.app.aedan.view.activity;

import com.app.aedan.netguard.Util;

class ClearRulesConfirmListener implements Util.DoubtListener {
   final ClearRulesListener listener;

   ClearRulesConfirmListener(ClearRulesListener listener) {
      this.listener = listener;
   }

   @Override
   public void onSure() {
      this.listener.detail.cbScreenWifi.setChecked(this.listener.rule.screen_wifi_default);
      this.listener.detail.cbScreenOther.setChecked(this.listener.rule.screen_other_default);
      this.listener.detail.cbRoaming.setChecked(this.listener.rule.roaming_default);
      this.listener.detail.cbLockdown.setChecked(false);
   }
}

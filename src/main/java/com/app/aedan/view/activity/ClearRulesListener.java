/*
 * Click handler for the clear button. It asks for confirmation through Util.areYouSure and passes
 * the screen and the rule to ClearRulesConfirmListener, which resets the boxes only if the user
 * agrees.
 */
package com.app.aedan.view.activity;

import android.view.View;

import com.app.aedan.R;
import com.app.aedan.netguard.Rule;
import com.app.aedan.netguard.Util;

class ClearRulesListener implements View.OnClickListener {
   final ConditionDetail detail;
   final Rule rule;

   ClearRulesListener(ConditionDetail detail, Rule rule) {
      this.detail = detail;
      this.rule = rule;
   }

   @Override
   public void onClick(View view) {
      Util.areYouSure(view.getContext(), R.string.msg_clear_rules, new ClearRulesConfirmListener(this));
   }
}

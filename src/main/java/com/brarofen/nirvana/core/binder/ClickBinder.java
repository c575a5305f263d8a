package com.brarofen.nirvana.core.binder;

import android.content.Context;
import android.view.View;

import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.core.model.Action;
import com.brarofen.nirvana.framework.ui.ViewBinder;

/**
 * A tap on the view carries out the model's action, through the executor of the action's type
 * (an action without a type opens its URL).
 */
public class ClickBinder extends ViewBinder {

  @Override
  protected void bind(Model model) {
    final Action action = model.action;
    if (action == null) {
      getView().setOnClickListener(null);
      return;
    }
    getView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        execute(v.getContext(), action);
      }
    });
  }

  static void execute(Context context, Action action) {
    Action.Type type = action.type == null ? Action.Type.OPEN_URL : action.type;
    try {
      type.getExecutorClass().getConstructor(Context.class, Action.class)
          .newInstance(context, action).execute();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("no executor for " + type, e);
    }
  }
}

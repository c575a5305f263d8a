package com.brarofen.p4.video2.card.binder;

import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.multimedia.MultimediaType;
import com.brarofen.p4.person.PersonDetailActivity;
import com.brarofen.p4.video2.card.model.VideoDetailPersonIconModel;
import com.brarofen.p4.video2.card.view.VideoDetailPersonIconView;

/** Shows a person of a video (picture, role, name); a press opens the person's page. */
public final class PersonIconBinder {

  public void bind(VideoDetailPersonIconView view, VideoDetailPersonIconModel model) {
    view.getCover().loadImage(model.coverUrl, R.color.bg_list_content);
    view.getJob().setText(model.labelList.isEmpty() ? "" : model.labelList.get(0));
    view.getName().setText(model.name);
    view.setOnClickListener(new PersonClickListener(model.personId));
  }

  private static final class PersonClickListener implements View.OnClickListener {
    private final long personId;

    PersonClickListener(long personId) {
      this.personId = personId;
    }

    @Override
    public void onClick(View view) {
      PersonDetailActivity.launch(view.getContext(), personId, MultimediaType.VIDEO);
    }
  }
}

package unnamed;

import android.view.View;

import com.cyridor.yun.meteor.page.BaseVideoFragment;

/** A click on the landing card stops its animation and is reported as the card's click. */
public class CardClickListener implements View.OnClickListener {
    public final BaseVideoFragment fragment;

    public CardClickListener(BaseVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnimController animController = BaseVideoFragment.getAnimController(fragment);
        if (animController != null) {
            animController.stop();
        }
        BaseVideoFragment.reportState(fragment, view.getId());
    }
}

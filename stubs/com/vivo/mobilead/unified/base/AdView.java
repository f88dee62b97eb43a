// Stand-in for the vivo ad SDK (not served anywhere): a banner or native ad on screen.
// It shows its position id, is shown once attached to a window, is clicked as a whole and has a Close button.
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView extends LinearLayout {

    private final Runnable onShow;

    public AdView(Context context, AdParams params, Runnable onShow, Runnable onClick, Runnable onClose) {
        super(context);
        this.onShow = onShow;
        TextView positionId = new TextView(context);
        positionId.setText(params.getPositionId());
        addView(positionId);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(view -> onClose.run());
        addView(close);
        setOnClickListener(view -> onClick.run());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onShow.run();
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}

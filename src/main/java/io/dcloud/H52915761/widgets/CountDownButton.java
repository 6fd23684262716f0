package io.dcloud.H52915761.widgets;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Count-down for a "get code" text button: while counting, the button is disabled and shows the
 * seconds left ("59s"); when done it is enabled again with the text "重新获取". setStyle gives
 * the backgrounds and text colours of the two states.
 */
public class CountDownButton extends CountDownTimer {

    private final TextView button;
    private int countingBackground;
    private int idleBackground;
    private int countingTextColor;
    private int idleTextColor;
    private boolean styled;

    public CountDownButton(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    /**
     * @param countingBackground drawable while counting
     * @param idleBackground     drawable once finished
     * @param countingTextColor  colour resource while counting
     * @param idleTextColor      colour resource once finished
     */
    public void setStyle(int countingBackground, int idleBackground, int countingTextColor, int idleTextColor) {
        this.countingBackground = countingBackground;
        this.idleBackground = idleBackground;
        this.countingTextColor = countingTextColor;
        this.idleTextColor = idleTextColor;
        this.styled = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounded up, so the first tick of a 60 s count shows "60s".
        button.setText((millisUntilFinished + 999) / 1000 + "s");
        if (styled) {
            button.setBackgroundResource(countingBackground);
            button.setTextColor(ContextCompat.getColor(button.getContext(), countingTextColor));
        }
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
        if (styled) {
            button.setBackgroundResource(idleBackground);
            button.setTextColor(ContextCompat.getColor(button.getContext(), idleTextColor));
        }
    }
}

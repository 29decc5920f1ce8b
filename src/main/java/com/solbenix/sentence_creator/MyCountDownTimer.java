/*
 * Countdown tied to CreateSentenceActivity's static views. Each tick writes the remaining whole
 * seconds into textTimer, and from one second left it shows the retry dialog and its controls. On
 * finish it sets the text to "0" and raises the static isTimesUp flag.
 */
package com.solbenix.sentence_creator;

import android.os.CountDownTimer;
import android.view.View;

public class MyCountDownTimer extends CountDownTimer {
    public static int timePerSec;
    public static boolean isTimesUp;
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
    @Override
    public void onFinish() {
        CreateSentenceActivity.textTimer.setText("0");
        isTimesUp = true;
    }
    @Override
    public void onTick(long l) {
        CreateSentenceActivity.textTimer.setText(""+l/1000);
        // Integer division truncates: 1999 ms left gives 1, so the dialog appears during the final
        // second.
        timePerSec = (int) (l/1000);
        System.out.println("Time per sec :::: "+timePerSec);
        if(timePerSec<=1){
            CreateSentenceActivity.dialog.show();
            CreateSentenceActivity.textTryAgain.setVisibility(View.VISIBLE);
            CreateSentenceActivity.dialogButtonReplay.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Loading dialog in the loading_dialog style, with one line of text set each time it is shown.
 */
package com.zalveria.smartwatch.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zalveria.smartwatch.R;

/**
 * 自定义loadingDialog
 */
public class CustomProgressDialog extends Dialog {


    private TextView mTx;

    public CustomProgressDialog(Context context) {
        super(context,R.style.loading_dialog);
        setContentView(R.layout.dialog_connect_progress);
        mTx = findViewById(R.id.dialog_info);
    }
    /**
     * Dismisses first if already visible, so the new text appears on a fresh showing.
     */
    public void show(String info) {
        if(isShowing()) {
            dismiss();
        }
        mTx.setText(info);
        show();
    }
    public void disMissDialog(){
        if(isShowing()){

            mTx.setText("");
            dismiss();
        }
    }
}

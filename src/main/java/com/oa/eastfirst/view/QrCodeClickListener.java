package com.oa.eastfirst.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.activity.CommonUtil;
import com.oa.eastfirst.MainActivity;

class QrCodeClickListener implements View.OnClickListener {
    final HomePartView owner;

    QrCodeClickListener(HomePartView homePartView) {
        this.owner = homePartView;
    }

    public void onClick(View v) {
        // Without camera access a toast asks the user to grant the permission instead of opening
        // the scanner.
        if (CommonUtil.isCameraCanUse()) {
            ((android.app.Activity) this.owner.context).startActivityForResult(new Intent(this.owner.context, CaptureActivity.class), MainActivity.REQUEST_OPEN_URL);
            return;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.owner.context, "请打开此应用的摄像头权限！", Toast.LENGTH_SHORT).show();
    }
}

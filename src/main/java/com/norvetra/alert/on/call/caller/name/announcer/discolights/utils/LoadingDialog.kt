/*
 * Wraps a Dialog with a transparent background that shows the DialogCustomBinding layout. The
 * dialog is built on the first call to show or hide, whichever comes first, and the same instance
 * is reused after that.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.DialogCustomBinding

class LoadingDialog(private val activity: Activity) {
    private  lateinit var mCustomDialog: Dialog
    private  lateinit var mLayoutParams: WindowManager.LayoutParams
    private fun initDialog(){
        mCustomDialog = Dialog(activity)
        val    mDialogView =  DialogCustomBinding.inflate(activity.layoutInflater)
        mCustomDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        mCustomDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mCustomDialog.setContentView(mDialogView.root)
        mLayoutParams = WindowManager.LayoutParams()
        // Starts from the window's current attributes so that only width and height change. Both
        // are then forced to WRAP_CONTENT.
        mCustomDialog.window?.let { mLayoutParams.copyFrom(it.attributes) }
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    fun show(){
        // The isInitialized check means initDialog runs at most once for each LoadingDialog.
        if (!::mCustomDialog.isInitialized){
            initDialog()
        }
        mCustomDialog.show()
        // The saved layout params are written to the window after show(), so the dialog takes the
        // WRAP_CONTENT size once it is visible.
        mCustomDialog.let { it.window?.attributes = mLayoutParams }
    }

    fun hide(){
        if (!::mCustomDialog.isInitialized){
            initDialog()
        }
        mCustomDialog.dismiss()

    }
}

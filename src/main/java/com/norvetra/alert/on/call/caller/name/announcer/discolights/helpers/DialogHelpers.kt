/*
 * Builds a two-button alert dialog for a message. The positive button passes its click to
 * listener. Only the negative button calls the dismiss listener's onDismiss.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R

object DialogHelpers {

    /**
     * The dialog is created but not shown, so the caller must show it.
     */
    fun getExplanationDialog(mContext: Context,msg: String,listener: DialogInterface.OnClickListener,dismiss:DialogInterface.OnDismissListener):AlertDialog{
        var builder = AlertDialog.Builder(mContext)
        builder.setMessage(msg)
            .setPositiveButton(mContext.getString(R.string.go_to_settings)) { di, i ->
                listener.onClick(di, i)
            }
            .setNegativeButton(mContext.getString(R.string.cancel)) { di, i ->
                dismiss.onDismiss(di)
            }
        return builder.create()
    }

}

/*
 * Shows a two-column grid of theme GIFs and, when the app is the default dialer, downloads the
 * chosen GIF and saves its path as the active theme. A tap reaches onItemClick, which opens the
 * download dialog from alertDialog if this app holds the dialer role, or else shows
 * dialogRelocate, prebuilt by relocateApp, which offers to open NewMainActivity. downloadGif
 * queues a DownloadManager request into a public Pictures subfolder and polls its status on a
 * single-thread executor. Success and failure are posted back to the UI thread, where success
 * stores the file path under "prefGifTheme". A collapsible banner loads only when a remote config
 * flag is true.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.telecom.TelecomManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.ads.control.admob.Admob
import com.ads.control.funtion.AdCallback
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewMainActivity
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.ThemeActivity
import com.norvetra.alert.on.call.caller.name.announcer.discolights.adapters.ThemesAdapter
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.DownloadDialogBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.FragmentThemesBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.norvetra.alert.on.call.caller.name.announcer.discolights.utils.LoadingDialog
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ThemesFragment : Fragment() {
    /**
     * Created anew for each download and shut down by its own polling task once the download ends.
     */
    private var executor: ExecutorService? = null
    /**
     * Reassigned on every alertDialog call, so it always refers to the most recently opened
     * download dialog.
     */
    private lateinit var mCustomDialog: Dialog
    private lateinit var mLayoutParams: WindowManager.LayoutParams
    lateinit var binding: FragmentThemesBinding
    private lateinit var myPrefs: MyPrefHelper

    /**
     * Stays null until relocateApp runs in onViewCreated; after that the same dialog is shown and
     * dismissed again and again.
     */
    private var dialogRelocate: AlertDialog? = null
    /**
     * Set in onCreateView by casting the host, so hosting this fragment in any activity other than
     * ThemeActivity throws ClassCastException there.
     */
    private lateinit var activity: ThemeActivity
    private var data = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentThemesBinding.inflate(inflater)
        activity = requireActivity() as ThemeActivity
        myPrefs = MyPrefHelper(this.requireContext())
        // Remote config returns false for a key that has no value, so the ad container is hidden
        // unless the flag is set to true.
        if (FirebaseRemoteConfig.getInstance()
                .getBoolean("Banner_Incoming_Call_Theme")
        ) {
            loadAperoCollapsibleBanner()
        } else {
            binding.mainAdviewLayout.visibility = View.GONE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = ThemesAdapter(object : ThemesAdapter.ThemeClickListener {
            override fun onItemClick(url: String, view: View) {
                // Downloading is offered only while this app is the default dialer; otherwise the
                // user is asked to set it first.
                if (checkDefaultDialer())
                    alertDialog(url)
                else {
                    // The check keeps the same dialog from being shown twice. dialogRelocate is
                    // assigned a few lines below, before any tap can arrive.
                    if (dialogRelocate != null && !dialogRelocate!!.isShowing) {
                        dialogRelocate?.show()
                    }
                }
            }
        })
        // Builds the relocate dialog but does not show it; it is shown only from the click handler
        // above.
        relocateApp()
        binding.gifsRecyclerview.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.gifsRecyclerview.adapter = adapter

    }

    fun alertDialog(url: String) {
        mCustomDialog = Dialog(activity)
        val dialogBinding = DownloadDialogBinding.inflate(requireActivity().layoutInflater)
        mCustomDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        mCustomDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mCustomDialog.setContentView(dialogBinding.root)
        // Attributes are copied from the dialog window and given wrap-content size, then written
        // back after show().
        mLayoutParams = WindowManager.LayoutParams()
        mCustomDialog.window?.let {
            mLayoutParams.copyFrom(it.attributes)
        }
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        mCustomDialog.show()
        mCustomDialog.window?.attributes = mLayoutParams

        // The dialog closes right away. Progress is shown by the LoadingDialog that downloadGif
        // opens.
        dialogBinding.downloadButton.setOnClickListener {
            downloadGif(url)
            mCustomDialog.dismiss()
        }
    }

    private fun checkDefaultDialer(): Boolean {
        val telecomManager =
            requireActivity().getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        // True only when the system's default dialer package equals this app's package name.
        return telecomManager.defaultDialerPackage == requireActivity().packageName
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onPause() {
        super.onPause()
        Log.d("TAGJJKKK", "Onpause")
        // Leaving the screen hides the relocate prompt, but the dialog object is kept so a later
        // tap can show it again.
        if (dialogRelocate != null) {
            if (dialogRelocate!!.isShowing) {
                dialogRelocate?.dismiss()

            }
        }
        data = true
    }

    private var mLoadingDialog: LoadingDialog? = null
    private fun downloadGif(url: String) {
        // Stops early when the stored host activity is already destroyed, so no dialog or download
        // is started for it.
        if (activity.isDestroyed) {
            return
        }

        // A SecurityException thrown anywhere in this setup ends the method with no message to the
        // user.
        try {
            if (isNetworkConnected()) {
                // The timestamp has one-second resolution, so two downloads started in the same
                // second get the same file name.
                val timeStamp: String =
                    SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date())
                val imageFileName = "GIF_$timeStamp.gif"
                mLoadingDialog = LoadingDialog(activity)
                mLoadingDialog?.show()
                executor = Executors.newSingleThreadExecutor()

                // The target folder is public Pictures/CallFlashNameAnnouncer/DownloadedThemes,
                // and it is created when missing.
                val destination =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString() + File.separator + "CallFlashNameAnnouncer" +
                            File.separator + "DownloadedThemes"
                val destinationDir = File(destination)
                if (!destinationDir.exists()) {
                    destinationDir.mkdirs()
                }

                val filepath = destination + File.separator + imageFileName
                val gifFile = File(filepath)

                val mgr =
                    requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                val downloadUri = Uri.parse(url)

                // Wi-Fi and mobile data are both allowed. The system notification stays visible
                // while the download runs and after it completes.
                val request = DownloadManager.Request(downloadUri)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                    .setTitle(imageFileName)
                    .setDestinationUri(Uri.fromFile(gifFile))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                // The returned id is the only link to this download; each poll below filters by
                // it.
                val downloadId = mgr.enqueue(request)

                // Poll the download status until it succeeds or fails
                executor!!.execute {
                    // Each pass queries the download's current row. Pending, running and paused
                    // statuses leave downloading true, so the loop queries again.
                    var downloading = true
                    while (downloading) {
                        val q = DownloadManager.Query()
                        q.setFilterById(downloadId)

                        var cursor: Cursor? = null
                        try {
                            cursor = mgr.query(q)
                            cursor?.let {
                                if (it.moveToFirst()) {
                                    val status =
                                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                        try {
                                            // requireActivity throws once the fragment is
                                            // detached. The catch then ends polling, so the path
                                            // is not saved and the loading dialog is not hidden by
                                            // this branch.
                                            requireActivity().runOnUiThread {
                                                // The theme path is saved only while the activity is
                                                // alive, but the loading dialog is hidden in either
                                                // case.
                                                if (!activity.isDestroyed) {
                                                    myPrefs.setString(
                                                        "prefGifTheme",
                                                        gifFile.absolutePath
                                                    )
                                                    Log.d("IMAGE", gifFile.absolutePath)
                                                    Toast.makeText(
                                                        requireContext(),
                                                        getString(R.string.theme_applied),
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                }
                                                mLoadingDialog!!.hide()
                                            }
                                        } catch (e: Exception) {
                                            downloading = false
                                        }
                                    }
                                    // A failed download hides the loading dialog and says so.
                                    if (status == DownloadManager.STATUS_FAILED) {
                                        // Uses the stored activity reference rather than
                                        // requireActivity, so this branch does not depend on the
                                        // fragment still being attached.
                                        activity.runOnUiThread {
                                            mLoadingDialog!!.hide()
                                            Toast.makeText(activity, activity.getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                    // Success and failure are the two final states that stop
                                    // polling. For example, a failed download shows its toast and
                                    // then leaves the loop on this same pass.
                                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                                        downloading = false
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        } finally {
                            // The cursor is closed on every pass, including passes where the query
                            // or a read threw.
                            try {
                                cursor?.close()
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                    // Runs on the executor's own thread after the loop. The finishing task
                    // completes, and the next download makes a new executor.
                    executor!!.shutdown()
                }

            } else {
                // With no connection, nothing is queued and no loading dialog is shown.
                Toast.makeText(
                    requireContext(), getString(R.string.internet_needed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (ignore: SecurityException) {
        }
    }

    private fun isNetworkConnected(): Boolean {
        // Relies on activeNetworkInfo: true only when an active network exists and reports itself
        // connected.
        val connManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    private fun loadAperoCollapsibleBanner() {
        // The banner is placed in bannerView anchored at "bottom". The container becomes visible
        // only when an ad loads and is hidden on failure.
        Admob.getInstance().loadCollapsibleBannerFragment(activity, getString(R.string.banner_incoming_call_theme),
            binding.bannerView, "bottom",
            object : AdCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                    super.onAdFailedToLoad(loadAdError)
                    binding.mainAdviewLayout.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    binding.mainAdviewLayout.visibility = View.VISIBLE
                }
            })

    }

    /**
     * Builds a cancelable prompt. Its positive button opens NewMainActivity with the extra
     * "fragment_hint" set to "announcer"; its negative button just closes the prompt.
     */
    private fun relocateApp() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(true)
        builder.setMessage(getString(R.string.defauly_dialer))
        builder.setPositiveButton(
            getString(R.string.set_default)
        ) { dialog, _ ->
            val intent = Intent(requireContext(), NewMainActivity::class.java)
            intent.putExtra("fragment_hint", "announcer")
            startActivity(intent)
            dialog?.dismiss()
        }
        builder.setNegativeButton(
            getString(R.string.cancel)
        ) { dialog, _ ->
            dialog?.dismiss()
        }
        // Only creates the dialog. The click handler decides when it is shown, and onPause
        // dismisses it.
        dialogRelocate = builder.create()
    }

}

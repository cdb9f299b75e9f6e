/*
 * Shows the GIF themes saved under Pictures/CallFlashNameAnnouncer/DownloadedThemes in a
 * two-column grid and lets the user apply or delete one. Each onResume rebuilds the list on an IO
 * coroutine under a mutex: queryDownloadedThemes fills dummyList from MediaStore, then the main
 * thread copies it into list, the same instance the adapter holds. A tap is acted on only when
 * this app is the default dialer; otherwise a prepared dialog offers to open the main screen.
 * Apply stores the file path in preferences. Delete uses a MediaStore delete request on Android
 * 11+ or File.delete below it, and pos and path carry the tapped item to whichever result handler
 * runs.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.telecom.TelecomManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.ads.control.admob.Admob
import com.ads.control.funtion.AdCallback
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.NewMainActivity
import com.norvetra.alert.on.call.caller.name.announcer.discolights.activities.ThemeActivity
import com.norvetra.alert.on.call.caller.name.announcer.discolights.adapters.DownloadedThemesAdapter
import com.norvetra.alert.on.call.caller.name.announcer.discolights.adapters.Themes
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.DialogDownloadedThemeBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.FragmentDownloadBinding
import com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers.MyPrefHelper
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DownloadedThemesFragment : Fragment() {
    lateinit var binding: FragmentDownloadBinding
    private lateinit var mLayoutParams: WindowManager.LayoutParams
    private  lateinit var myPrefs: MyPrefHelper
    private lateinit var mCustomDialog: Dialog
     /**
      * File path of the last tapped theme, set on click and read by the delete result handler;
      * reading it before any tap throws because it is lateinit.
      */
     lateinit var path: String
    /**
     * Adapter position of the last tapped theme; both delete paths remove this index from list, so
     * a tap on the fourth tile gives pos 3.
     */
    var pos = 0

    /**
     * Backing list handed to the adapter by reference, so it must only be changed on the main
     * thread followed by an adapter notify.
     */
    private val list = mutableListOf<Themes>()
    /**
     * Scratch list filled off the main thread by queryDownloadedThemes and then copied into list
     * in one step.
     */
    private val dummyList = ArrayList<Themes>()
    /**
     * Starts at -1 and is reset to 0 at the start of each rebuild.
     */
    private var filesCount = -1

    private var clickedItem: String? = null
    private var clickedPosition = -1
    /**
     * Registered in onCreateView and launched from deleteFile on Android 11 and later.
     */
    private var deleteLauncher: ActivityResultLauncher<IntentSenderRequest>? = null


    private lateinit var activity: ThemeActivity

    private var adapter: DownloadedThemesAdapter? = null



    /**
     * Returns the live list the adapter shows, not a copy.
     */
    fun getList(): MutableList<Themes> {
        return list
    }

    fun getDummyList(): MutableList<Themes> {
        return dummyList
    }

    fun getFilesCount(): Int {
        return filesCount
    }

    fun setFilesCount(count: Int) {
        filesCount = count
    }

    fun getClickedItem(): String? {
        return clickedItem
    }

    fun setClickedItem(imageId: String?) {
        clickedItem = imageId
    }

    fun getClickedPosition(): Int {
        return clickedPosition
    }

    fun setClickedPosition(position: Int) {
        clickedPosition = position
    }

    fun getAdapter(): DownloadedThemesAdapter? {
        return adapter
    }

    fun setAdapter(downloadedThemesAdapter: DownloadedThemesAdapter?) {
        adapter = downloadedThemesAdapter
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDownloadBinding.inflate(inflater)
        myPrefs = MyPrefHelper(requireContext())
        activity = (requireActivity() as ThemeActivity )



         // Runs when the system delete confirmation closes; only RESULT_OK removes the item at pos
         // and rescans path.
         deleteLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {

                Toast.makeText(requireContext(), getString(R.string.file_deleted), Toast.LENGTH_SHORT).show()
                list.removeAt(pos)
                adapter?.notifyItemRemoved(pos)
                notifyMediaStore(path)
                // deleteRequestClosed returns to true whether the user confirmed or cancelled the
                // system delete dialog.
                deleteRequestClosed = true
            }else{
                deleteRequestClosed =true
            }
        }

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Builds the not-default-dialer dialog up front so a tap can show it without building
            // it again.
            relocateApp()
            // The list itself is queried by onResume; a second query here would fill the shared
            // dummyList at the same time and list every theme twice.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    // The user may have left the screen before this runs.
                    if (!isAdded) return@withContext
                    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
                    // The adapter keeps this same list instance, which is why onResume refills it
                    // in place instead of replacing it.
                    adapter = DownloadedThemesAdapter(list, object : DownloadedThemesAdapter.ThemeClickListener {
                        override fun onItemClick(url: String, uri: Uri, position: Int) {
                        // Taps are ignored apart from the dialog unless the default dialer package
                        // equals this app's package.
                        if(checkDefaultDialer()){
                                pos = position
                                path = url
                                alertDialog(url)
                            } else if (dialogRelocate != null) {
                            dialogRelocate?.let{
                                if(!it.isShowing){
                                    it.show()
                                }
                            }

                        }
                        }
                    }

                    )
                    binding.recyclerView.adapter = adapter
                    // getBoolean returns false when the key has no value, so the banner area is
                    // hidden unless the flag is set.
                    if (FirebaseRemoteConfig.getInstance().getBoolean("Banner_Incoming_Call_Theme")){
                        loadAperoCollapsibleBanner()
                    }else{

                        binding.mainAdviewLayout.visibility = View.GONE
                    }
                }
            }
    }

    /**
     * Builds a fresh dialog on each tap; the layout params are copied from the window and set
     * after show(), so the dialog wraps its content.
     */
    fun alertDialog(url: String) {
        mCustomDialog = Dialog(requireActivity())
        val binding = DialogDownloadedThemeBinding.inflate(requireActivity().layoutInflater)
        mCustomDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        mCustomDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mCustomDialog.setContentView(binding.root)
        mLayoutParams = WindowManager.LayoutParams()
        mCustomDialog.window?.let { mLayoutParams.copyFrom(it.attributes) }
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        mCustomDialog.show()
        mCustomDialog.window?.attributes = mLayoutParams
        binding.applyButton.setOnClickListener {
            // The chosen theme is stored as its file path under "prefGifTheme"; nothing else is
            // changed here.
            myPrefs.setString("prefGifTheme", url)
            Log.d("IMAGE", url)
            Toast.makeText(requireContext(), getString(R.string.theme_applied), Toast.LENGTH_SHORT).show()
            mCustomDialog.dismiss()

        }
        binding.deleteButton.setOnClickListener {
            deleteFile(url)
            mCustomDialog.dismiss()
        }
    }

    /**
     * Looks up the MediaStore row whose DATA column equals filePath and returns its _ID. It
     * returns 0 when no row matches, and when several rows match it keeps the id of the last one
     * read.
     */
    fun getFilePathToMediaID(filePath: String): Long {
        val contentResolver: ContentResolver = requireActivity().contentResolver
        val contentUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val column_name = MediaStore.Images.Media._ID
        var _id: Long = 0
        val WHERE_CLAUSE = MediaStore.Images.Media.DATA + "=?"
        val selectionArgs = arrayOf(filePath)
        val projection = arrayOf(column_name)
        val cursor: Cursor? = contentResolver.query(contentUri, projection, WHERE_CLAUSE, selectionArgs, null)
        if (cursor != null) while (cursor.moveToNext()) {
            _id = cursor.getString(cursor.getColumnIndex(column_name)).toLong()
        }
        cursor?.close()
        return _id
    }

    private fun deleteFile(filePath: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val deleteUris: MutableList<Uri> = ArrayList()
            val file = Uri.parse(filePath).path
            // Uri.parse of a plain absolute path returns that same path, so
            // "/storage/emulated/0/Pictures/x.gif" is passed through as is.
            val media_id = getFilePathToMediaID(file!!)
            val mUri =
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media_id)
            deleteUris.add(mUri)
            // From Android 11 the media row is removed through a system confirmation request, and
            // the outcome arrives in deleteLauncher rather than here.
            val pi = MediaStore.createDeleteRequest(requireActivity().contentResolver, deleteUris)
            val mSender: IntentSender = pi.intentSender
            val mSenderRequest = IntentSenderRequest.Builder(mSender)
                .setFillInIntent(null)
                .setFlags(
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                    0
                )
            // The launcher is non-null here because onCreateView registers it before any item can
            // be tapped.
            deleteLauncher!!.launch(mSenderRequest.build())
            // deleteRequestClosed stays false while the system delete confirmation is open, so
            // onPause skips setting data during that pause.
            deleteRequestClosed = false
        } else {
            // Below Android 11 the file is removed directly after a plain yes/no confirmation.
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(getString(R.string.warning))
            builder.setMessage(getString(R.string.dele_file_text))
            builder.setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                val file = File(filePath)
                // If File.delete fails, the list and grid stay as they were and the dialog simply
                // closes.
                if (!file.delete()) return@setPositiveButton
                list.removeAt(pos)
                adapter?.notifyItemRemoved(pos)
                Toast.makeText(requireContext(), getString(R.string.file_deleted), Toast.LENGTH_SHORT).show()
            }
            builder.setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Scans path and, if the scan reports a path while the file still exists on disk, deletes the
     * MediaStore row the scan returned.
     */
    private fun notifyMediaStore(path: String) {
        MediaScannerConnection.scanFile(requireContext(), arrayOf(path), null) { newPath, uri ->
            if (newPath != null && File(path).exists()) {
                requireActivity().contentResolver.delete(uri, null, null)
            }
        }
    }

    private var data = false


    /**
     * Called from onResume on an IO thread. It reads MediaStore image rows whose DATA path
     * contains the themes folder and keeps only files that still exist and whose path ends in
     * "gif". The ending check is case-sensitive, so "a.GIF" is skipped.
     */
    private fun queryDownloadedThemes() {
        // The LIKE pattern is wrapped in % on both sides, so
        // "/storage/emulated/0/Pictures/CallFlashNameAnnouncer/DownloadedThemes/a.gif" matches
        // whatever volume prefix comes before it.
        val selection = MediaStore.Images.Media.DATA + " like ? "
        val selectionArgs = arrayOf(
            ("%" + Environment.DIRECTORY_PICTURES + File.separator + "CallFlashNameAnnouncer" + File.separator + "DownloadedThemes%"))

        val collection: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver: ContentResolver = activity.contentResolver
        val cursor = resolver.query(collection, null, selection, selectionArgs, null)


        filesCount = 0
        dummyList.clear()

        while (cursor!!.moveToNext()) {
            val data =
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            // Rows whose file is gone from disk are dropped, so stale MediaStore entries do not
            // show as empty tiles.
            if (File(data).exists()) {
                if (data.endsWith("gif")) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                    val contentUri = ContentUris.withAppendedId(collection, id)
                    dummyList.add(Themes(data, contentUri))
                }
            }
        }

        // View changes are posted to the main looper because this method runs on an IO thread. An
        // empty result hides the ad area and shows the no-image view.
        Handler(Looper.getMainLooper()).post(Runnable {
            if (dummyList.size > 0) {
                binding.mainAdviewLayout.visibility = View.VISIBLE
                binding.noImage.visibility = View.GONE
            } else {
                binding.mainAdviewLayout.visibility = View.GONE
                data = true
                binding.noImage.visibility = View.VISIBLE
            }
        })
        cursor.close()
    }


    /**
     * Built by relocateApp, shown from an item tap and dismissed in onPause so it does not outlive
     * the screen.
     */
    private  var dialogRelocate : AlertDialog?=null

    override fun onPause() {
        super.onPause()
        dialogRelocate?.let{
            if(it.isShowing){
                it.dismiss()
            }
        }

        if(deleteRequestClosed){

            data = true
        }
    }

    private var deleteRequestClosed = true
    /** Lets one rebuild at a time fill dummyList and copy it into list. */
    private val queryLock = Mutex()
    /**
     * The rebuild runs asynchronously, so super.onResume returns before the grid is refreshed.
     * Clearing list and adding dummyList on the main thread replaces the whole grid at once, hence
     * notifyDataSetChanged rather than a ranged notify.
     */
    override fun onResume() {
        CoroutineScope(Dispatchers.IO).launch { queryLock.withLock {
            setFilesCount(0)
            getDummyList().clear()
            queryDownloadedThemes()
            withContext(Dispatchers.Main) {
                list.clear()
                list.addAll(dummyList)
                adapter?.notifyDataSetChanged()
            }
        } }
        super.onResume()
    }

    @SuppressLint("MissingPermission")
    fun loadAperoCollapsibleBanner() {

        // The collapsible banner is placed in bannerView at the bottom; the ad area is shown only
        // once an ad loads and is hidden again if loading fails.
        Admob.getInstance().loadCollapsibleBannerFragment(activity, getString(R.string.banner_incoming_call_theme),binding.bannerView  ,"bottom",object : AdCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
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
     * True only when the system's current default dialer package is exactly this app's package
     * name.
     */
    internal fun checkDefaultDialer(): Boolean {
        val telecomManager = requireActivity().getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        return telecomManager.defaultDialerPackage == requireActivity().packageName
    }

    @SuppressLint("MissingInflatedId")
    private fun relocateApp() {
        val builder = AlertDialog.Builder(requireContext())
        // A cancelable dialog also closes on back press or an outside tap, with no action taken.
        builder.setCancelable(true)

        builder.setMessage(getString(R.string.defauly_dialer)) // Message to ask user to set app as default dialer
        builder.setPositiveButton(getString(R.string.set_default)) { dialog, _ ->
            // Open the main screen on the announcer section
            val mainIntent = Intent(requireContext(), NewMainActivity::class.java)
            mainIntent.putExtra("fragment_hint", "announcer")
            startActivity(mainIntent)
            dialog?.dismiss()
        }
        // Cancel just closes the dialog; the tapped theme is not applied.
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
            dialog?.dismiss()
        }

        // Create the AlertDialog object and assign it to the class variable
        dialogRelocate = builder.create()
    }
}

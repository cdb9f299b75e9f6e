/*
 * Shows a given list of Themes as image thumbnails in a RecyclerView and hands taps to a
 * ThemeClickListener. Rows are inflated from ItemCallerThemeBinding, Glide fills imageBackground
 * from each item's path with a loading placeholder, and the row count is the list's size.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.adapters

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.ItemCallerThemeBinding

class DownloadedThemesAdapter(
    val list: List<Themes>,
    val listener: ThemeClickListener
) : RecyclerView.Adapter<ItemCallerThemeViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCallerThemeViewHolder {
        val binding = ItemCallerThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemCallerThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemCallerThemeViewHolder, @SuppressLint("RecyclerView") position: Int) {
        Glide.with(holder.binding.imageBackground).load(list[position].path).placeholder(R.drawable.loading).centerCrop().into(holder.binding.imageBackground)
        // The lambda keeps the position from this bind, so a tap reports that item's path, uri and
        // index to the listener.
        holder.binding.root.setOnClickListener {
            if (position != list.size) {
                listener.onItemClick(list[position].path,list[position].uri, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface ThemeClickListener {
        /**
         * Receives the tapped theme's path as url, its Uri and its list index.
         */
        fun onItemClick(url: String, uri: Uri, position: Int)
    }
}

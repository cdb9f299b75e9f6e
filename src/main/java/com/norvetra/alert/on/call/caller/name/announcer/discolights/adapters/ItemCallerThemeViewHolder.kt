package com.norvetra.alert.on.call.caller.name.announcer.discolights.adapters

import androidx.recyclerview.widget.RecyclerView
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.ItemCallerThemeBinding

/**
 * One theme cell of the Themes and Downloads grids.
 */
class ItemCallerThemeViewHolder(val binding: ItemCallerThemeBinding) :
    RecyclerView.ViewHolder(binding.root)

/*
 * Holds six public, replaceable arrays of the same eleven disco drawable IDs. Array k is the base
 * order rotated left by k, so the same index picks a different frame in each array.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.helpers

import com.norvetra.alert.on.call.caller.name.announcer.discolights.R

object DrawableHelper {

    /**
     * Base order is disco1 through disco11. Every other array is a rotation of this one and keeps
     * its length of 11.
     */
    var drawablearray = intArrayOf(R.drawable.disco1,R.drawable.disco2,R.drawable.disco3,R.drawable.disco4,R.drawable.disco5,
        R.drawable.disco6,R.drawable.disco7,R.drawable.disco8,R.drawable.disco9,R.drawable.disco10,R.drawable.disco11)
    var drawablearray1 = intArrayOf(R.drawable.disco2,R.drawable.disco3,R.drawable.disco4,R.drawable.disco5,
        R.drawable.disco6,R.drawable.disco7,R.drawable.disco8,R.drawable.disco9,R.drawable.disco10,R.drawable.disco11,R.drawable.disco1)
    /**
     * For example, index i here holds disco((i + 2) mod 11 + 1), so index 0 is disco3 and index 9
     * wraps round to disco1.
     */
    var drawablearray2 = intArrayOf(R.drawable.disco3,R.drawable.disco4,R.drawable.disco5,R.drawable.disco6,
        R.drawable.disco7,R.drawable.disco8,R.drawable.disco9,R.drawable.disco10,R.drawable.disco11,R.drawable.disco1,R.drawable.disco2)
    var drawablearray3 = intArrayOf(R.drawable.disco4,R.drawable.disco5,R.drawable.disco6,R.drawable.disco7,
        R.drawable.disco8,R.drawable.disco9,R.drawable.disco10,R.drawable.disco11,R.drawable.disco1,R.drawable.disco2,R.drawable.disco3)
    var drawablearray4 = intArrayOf(R.drawable.disco5,R.drawable.disco6,R.drawable.disco7,R.drawable.disco8,
        R.drawable.disco9,R.drawable.disco10,R.drawable.disco11,R.drawable.disco1,R.drawable.disco2,R.drawable.disco3,R.drawable.disco4)
    /**
     * The last rotation is by five: it starts at disco6 and ends at disco5.
     */
    var drawablearray5 = intArrayOf(R.drawable.disco6,R.drawable.disco7,R.drawable.disco8,R.drawable.disco9,
        R.drawable.disco10,R.drawable.disco11,R.drawable.disco1,R.drawable.disco2,R.drawable.disco3,R.drawable.disco4,R.drawable.disco5)

}

/*
 * Runs a bound service whose binder reports whether any line of this process's mount table
 * contains a marker string. A client binds, gets the stub from onBind and calls isRooted, which
 * rereads /proc/<pid>/mounts on each call and caches nothing.
 */
package com.torlanix.security

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process

import app.resource.IRootDetectionService.RootDetectionStub

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

class RootDetectionService : Service() {

    private val rootMarkers = arrayOf(".magisk")

    private val rootCheckBinder = object : RootDetectionStub() {

        override fun isRooted(): Boolean {
            var isRooted = false
            val path = "/proc/" + Process.myPid() + "/mounts"
            val file = File(path)
            fun findUnknownMount(line: String) {
                rootMarkers.forEach {
                    // The match is case-sensitive, because ignoreCase is false.
                    if (line.contains(it, false)) {
                        isRooted = true
                        // This leaves only the local function, so the check stops for this line
                        // but forEachLine still reads the rest of the file.
                        return
                    }
                }
            }
            try {
                val inputStream = FileInputStream(file)
                val reader = BufferedReader(InputStreamReader(inputStream))
                reader.forEachLine(::findUnknownMount)
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return isRooted
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return rootCheckBinder
    }
}

/*
 * Fetches test builds of plugin APKs into a directory. For each plugin package name it asks a
 * server for the latest path, mode and version. It compares that version against the highest one
 * already stored and downloads a newer APK under a temporary name. It keeps the download only if
 * its SHA-256 matches the hash of the remote content, then removes older files of the same package
 * and mode and renames the download into place. checkPluginRefresh collects package names from the
 * app's assets and PluginFileManager's map and runs one refresh per name on PluginFileManager's
 * executor.
 */
package com.lanlevia.youji.account

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.lanlevia.youji.business_common.util.BizToastUtil
import com.lanlevia.youji.mediator.util.FileDownloader
import com.lanlevia.youji.mediator.util.HttpClient
import com.lanlevia.youji.mediator.util.MediatorCreateProvider
import com.lanlevia.youji.mediator.util.PluginFileManager

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

object TestPluginManager {

    @WorkerThread
    fun refreshPluginForDir(name: String, dir: File): File? {

        // Both version values go into the query, so if either is empty no request is made and null
        // is returned.
        if (TextUtils.isEmpty(PluginFileManager.getBizCommonVersion())
            || TextUtils.isEmpty(PluginFileManager.getMediatorVersion())
        ) {
            return null
        }
        // The mode sent to the server follows whether the running app is built debuggable.
        val env: Int = if (isApkDebugable(MediatorCreateProvider.context)) {
            PluginFileManager.ENV_DEBUG
        } else {
            PluginFileManager.ENV_RELEASE
        }

        val httpUrl =
            "http://plugins.example/youji/plugin/1.0.0/getPluginTest?packageName=${name}&bizCommonVersion=${PluginFileManager.getBizCommonVersion()}&mediatorVersion=${PluginFileManager.getMediatorVersion()}&mode=${env}&token=" + AccountSharedSetting.getString(
                AccountSharedSetting.TOKEN
            )
        var result: String?

        try {
            // A request failure is logged and ends the refresh with null.
            result = HttpClient.doGet(httpUrl)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        if (TextUtils.isEmpty(result)) {
            return null
        }

        try {
            val json = JSONObject(result)
            val pluginUrl = json.getString("path")
            val pMode = json.getString("mode")
            // A missing or non-numeric "version" becomes 0, which never exceeds the local maximum,
            // so nothing is downloaded.
            val newVersion = if (json.has("version")) {
                json.getString("version").toIntOrNull() ?: 0
            } else {
                0
            }
            // listFiles gives null when dir is missing or not a directory, and the empty list then
            // makes the local maximum 0.
            val currentFileNames: List<String> = dir.listFiles()?.map { it.name } ?: ArrayList()
            if (newVersion > getVersionMax(name, env, currentFileNames)) {

                // The remote hash is fetched with its own request before downloading; without it
                // the refresh stops.
                val sha256 = getSha256(pluginUrl)
                if (sha256 == null) return null
                // Plugin files are named "<package>$<mode>$<version>.apk"
                val pluginFile = File(dir, "${name}\$${pMode}\$${newVersion}_temp.apk")
                val state = FileDownloader.downLoad(
                    pluginUrl,
                    pluginFile.absolutePath
                )
                if (state) {
                    // On a failed download or a hash mismatch the temp file stays and the method
                    // falls through to return null.
                    if (sha256 == getSha256(pluginFile)) {
                        // Removes every other file for this package and mode, keeping only the new
                        // temp file that is renamed next.
                        delSameStartFile("${name}\$${pMode}", "${name}\$${pMode}\$${newVersion}_temp.apk", dir)
                        pluginFile.renameTo(File(dir, "${name}\$${pMode}\$${newVersion}.apk"))
                        return File(dir, "${name}\$${pMode}\$${newVersion}.apk")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns the highest version among files named by package, env and version split on "$",
     * counting only those matching name and env. For example, "foo$1$3.apk" strips to "foo$1$3"
     * and yields foo, 1 and 3. Missing or non-integer parts count as 0, and 0 is returned when
     * nothing matches.
     */
    fun getVersionMax(name: String, env: Int, fileNames: List<String>): Int {

        var max = 0
        fileNames.forEach {
            val fileName = it.replace(".apk", "")
            val version = fileName.split("\$").getOrNull(2)?.toIntOrNull() ?: 0
            val fileEnv = fileName.split("\$").getOrNull(1)?.toIntOrNull() ?: 0
            val pName = fileName.split("\$").getOrNull(0) ?: ""

            if (pName == name && fileEnv == env) {
                if (version > max) {
                    max = version
                }
            }
        }

        return max
    }

    /**
     * Deletes each file in dir whose name begins with start except the one equal to name; a null
     * listing does nothing.
     */
    fun delSameStartFile(start: String, name: String, dir: File) {
        dir.listFiles()?.forEach { f ->
            if (f.name.startsWith(start) && f.name != name) {
                f.delete()
            }

        }
    }

    // The SHA-256 hash of the remote content
    fun getSha256(path: String?): String? {
        // Any failure while opening or reading the connection yields null instead of throwing.
        return try {
            val conn = URL(path).openConnection() as HttpURLConnection
            DigestUtils.getSha256Hash(conn.inputStream)

        } catch (e: Exception) {
            null
        }
    }

    // The SHA-256 hash of the file
    fun getSha256(path: File): String? {
        return try {
            DigestUtils.getSha256Hash(path)

        } catch (e: Exception) {
            null
        }
    }

    /**
     * The lock covers only queuing the task; the work itself runs later on the executor thread.
     */
    @Synchronized
    fun checkPluginRefresh(showTip: Boolean = true) {
        PluginFileManager.executorService.execute {
            val apkList = hashSetOf<String>()
            val assetList = MediatorCreateProvider.context.assets.list("")
            assetList?.forEach {
                if (it.endsWith(".apk")) {
                    // Only the package part before the first "$" is kept, and the set drops
                    // duplicates.
                    val pName = it.split("\$").first()
                    apkList.add(pName)
                }
            }
            apkList.addAll(PluginFileManager.hashMap.values.toSet())

            apkList.forEach {
                // Each result is ignored; new files land in DIR_BACK_PATH.
                refreshPluginForDir(it, PluginFileManager.DIR_BACK_PATH)
            }
            if (showTip) {
                // The restart tip appears once every package has been tried, whatever the
                // individual results.
                BizToastUtil.showAsInfo("插件检查完成，请重启。")
            }
        }
    }

    fun isApkDebugable(context: Context): Boolean {
        return try {
            val info = context.applicationInfo
            // Checks the FLAG_DEBUGGABLE bit, and any exception reads as not debuggable.
            info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
            false
        }
    }
}

package cn.cyrorel.fish.manager

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object StorageManager {

    /**
     * 检查外部存储是否可写。
     *
     * @return 如果外部存储可写，为 true；否则为 false。
     */
    private fun isExternalStorageWritable(): Boolean {
        val state = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == state
    }

    /**
     * 将文件保存到外部存储（下载目录）。
     *
     * @param context  上下文。
     * @param fileName 文件名（包括扩展名）。例如 "example.txt"。
     * @param fileData 要保存的字节数组数据。
     */
    private fun saveFileToExternalStorage(
        context: Context,
        fileName: String,
        fileData: ByteArray,
    ) {
        // Without a mounted external volume the save is skipped and nothing is reported to the
        // caller.
        if (!isExternalStorageWritable()) {
            println("External storage is not writable.")
            return
        }

        // 获取外部存储的下载目录
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // 创建目标文件
        val file = File(downloadsDir, fileName)

        // An existing file with the same name is overwritten; use closes the stream even if write
        // throws.
        try {
            // 写入文件数据
            FileOutputStream(file).use { fos -> fos.write(fileData) }
            println("File saved to external storage: ${file.absolutePath}")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 检查内部存储中是否存在指定文件。
     *
     * @param context  上下文。
     * @param fileName 文件名。
     * @return 如果文件存在，为 true；否则为 false。
     */
    fun checkInternalFileExists(context: Context, fileName: String): Boolean {
        val file = File(context.filesDir, fileName)
        return file.exists()
    }

    /**
     * 下载文件到外部存储。
     *
     * @param context     上下文。
     * @param downloadUrl 要下载的文件的 URL。
     * @param title       下载通知的标题。
     */
    fun downloadFile(context: Context, downloadUrl: String, title: String) {
        // Every download goes to Downloads/file.zip regardless of the URL or title, so the final
        // file name is the same each time.
        val request = DownloadManager.Request(Uri.parse(downloadUrl)).apply {
            setTitle(title) // 设置下载通知的标题。
            setDescription("正在下载...") // 设置下载通知的描述。
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) // 设置下载通知的可见性。
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "file.zip"
            ) // 设置下载目录。
        }

        // 获取下载服务并请求下载。
        val downloadManager = context.getSystemService(DownloadManager::class.java)
        // Throws if the download service is unavailable. The returned download id is discarded, so
        // completion cannot be matched to this call.
        downloadManager!!.enqueue(request)
    }

    /**
     * 获取内部存储的可用空间。
     *
     * @return 可用空间（字节）。
     */
    fun getAvailableInternalMemorySize(): Long {
        val path: File = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize: Long = stat.blockSizeLong
        val availableBlocks: Long = stat.availableBlocksLong
        // Counts only blocks available to apps, not reserved ones. Long arithmetic keeps large
        // volumes from overflowing.
        return availableBlocks * blockSize
    }

    /**
     * 获取内部存储的总空间。
     *
     * @return 总空间（字节）。
     */
    fun getTotalInternalMemorySize(): Long {
        val path: File = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize: Long = stat.blockSizeLong
        val totalBlocks: Long = stat.blockCountLong
        return totalBlocks * blockSize
    }

    /**
     * 记录设备的存储信息（总空间和可用空间）。
     */
    fun logStorageInfo() {
        val totalSpace = getTotalInternalMemorySize()
        val availableSpace = getAvailableInternalMemorySize()
        // Integer division floors to whole MiB; for example 1,572,864 bytes logs as 1 MB.
        Log.d(
            "StorageInfo",
            "Total Internal Memory: ${totalSpace / (1024 * 1024)} MB"
        ) // 总内存（MB）
        Log.d(
            "StorageInfo",
            "Available Internal Memory: ${availableSpace / (1024 * 1024)} MB"
        ) // 可用内存（MB）
    }

    /**
     * 从内部存储中读取文件数据。
     *
     * @param context  上下文。
     * @param fileName 文件名。
     * @return 文件数据的字节数组，如果读取失败则返回 null。
     */
    fun readInternalFile(context: Context, fileName: String): ByteArray? {
        // Only IOException, including FileNotFoundException for a missing file, maps to null.
        return try {
            // 打开输入流，读取文件数据，再关闭输入流
            context.openFileInput(fileName).use { fis -> fis.readBytes() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将内容保存到内部存储。
     *
     * @param context  上下文。
     * @param fileName 文件名。
     * @param content  要保存的内容（字节数组）。
     * @return 写入成功为 true，失败为 false。
     */
    fun saveInternalFile(context: Context, fileName: String, content: ByteArray): Boolean {
        // MODE_PRIVATE replaces any existing content. Returns false when the write failed.
        return try {
            // 打开输出流，写入内容，再关闭输出流
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use { fos -> fos.write(content) }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}

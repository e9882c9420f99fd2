/*
 * Drives one video export. It creates an exporter from the record service, then resolves dynamic
 * resources (an optional combine background, then a slogan effect), and their outcomes arrive as 0
 * or 1 on effectState and combineState. Those two feed the MediatorLiveData exportState through
 * updateExportState: when both report 0 it posts 1, the lifecycle-bound exportObserver starts the
 * export, and any 1 becomes -1. The exporter's own callbacks post 0 with the output path, or -1 on
 * error, and clear isExporting. After release(), callbacks that reach the exporter through
 * videoExport?. do nothing.
 */
package com.yy.game.gamemodule.argame

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.logger.MLog
import com.yy.game.DR
import com.yy.hiyo.dyres.api.DyResLoader
import com.yy.hiyo.dyres.inner.DResource
import com.yy.hiyo.videorecord.IExportRecordCallback
import com.yy.hiyo.videorecord.IVideoExport
import com.yy.hiyo.videorecord.IVideoRecordService
import com.yy.hiyo.videorecord.bean.CreateExporterConfig
import com.yy.hiyo.videorecord.bean.EffectConfig
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class VideoExportPresent constructor(val effectType: Int, private val callback: LifecycleProvider) {
    val tag = "VideoExportPresent"
    /**
     * Set by startExport and read by the combine callback and exportObserver. It is null before
     * the first call and after release.
     */
    internal var videoExport: IVideoExport? = null
    val effectState = MutableLiveData<Int>()
    /**
     * VideoExportCallbackHolder also posts 1 here when the slogan download fails.
     */
    val combineState = MutableLiveData<Int>()
    private val exportStatus = MutableLiveData<Int>()
    val exportPath = MutableLiveData<String>()
    /**
     * Guards startExport. It is set true after the loads begin, and cleared by an exporter error,
     * by onEnd, or by the observer seeing -1.
     */
    private var isExporting = false
    val exportState = MediatorLiveData<Int>()

    // Export state: -1 failed, 0 finished, 1 ready to export
    @Retention(AnnotationRetention.SOURCE)
    annotation class ExportStateDef {
        companion object
    }

    interface LifecycleProvider {
        fun provideOwner(): LifecycleOwner?
    }

    /**
     * Must run on the main thread, because it clears the states with setValue. A second call while
     * isExporting is true is logged and dropped. The sources are attached after the loads start,
     * but all results are posted, so they land on the main thread after this method returns and
     * still reach updateExportState.
     */
    @Synchronized
    fun startExport(origin: String, comPath: String, target: String, bgMusic: String) {
        if (isExporting) {
            MLog.error(tag, "exportVideoWithCombine, isExport$isExporting")
            return
        }
        val videoRecord = (ServiceManagerProxy.getInstance().getService(IVideoRecordService::class.java) as IVideoRecordService).videoRecord
        val config = CreateExporterConfig(origin, target)
        config.setBgMusic(bgMusic)
        videoExport = videoRecord.createExporterNew(config, object : IExportRecordCallback {

            override fun onProgress(progress: Float) {}

            override fun onExportError(code: Int, msg: String?) {
                isExporting = false
                exportState.postValue(-1)
            }

            override fun onCreateError(code: Int, msg: String?) {
                isExporting = false
                exportState.postValue(-1)
            }

            override fun onEnd(path: String) {
                MLog.info(tag, "path $path")
                isExporting = false
                exportState.postValue(0)
                exportPath.postValue(path)
            }

            override fun onCreate() {}
        })
        // Each call replaces the sources on one MediatorLiveData and clears the states of an
        // earlier export, so they don't replay.
        exportState.removeSource(effectState)
        exportState.removeSource(combineState)
        effectState.value = null
        combineState.value = null
        exportState.value = null
        // With a combine path, the background is combined first and the effect loads only after
        // that succeeds. Without one, effectState is marked done at once and only the effect
        // loads.
        if (comPath.isNotEmpty()) {
            combineVideo(comPath)
        } else {
            effectState.postValue(0)
            loadEffect(effectType)
        }
        isExporting = true
        exportState.addSource(effectState) { updateExportState() }
        exportState.addSource(combineState) { updateExportState() }
        // If the provider returns no owner, exportObserver is not attached, so nothing here calls
        // export().
        callback.provideOwner()?.let {
            exportState.observe(it, exportObserver)
        }
    }

    /** One observer for every call, so a later export runs export() once. */
    private val exportObserver = Observer<Int?> { state ->
        when (state) {
            1 -> videoExport?.export()
            -1 -> isExporting = false
        }
    }

    // Sub-steps report 0 when done and 1 when they failed
    private fun updateExportState() {
        // For example, effect 0 with combine 0 posts 1, which starts the export. Effect 0 with
        // combine 1 posts -1. Effect 0 while combine is still null posts nothing, so it waits. The
        // two conditions exclude each other, so each change posts at most one value.
        if (effectState.value == 0 && combineState.value == 0) {
            exportState.postValue(1)
        }
        if (effectState.value == 1 || combineState.value == 1) {
            exportState.postValue(-1)
        }
    }

    internal fun loadEffect(type: Int) {
        // The slogan resource is chosen from the argument, not from effectType. The config always
        // carries effect type 2 and travels with the holder to the unzip step.
        val config = EffectConfig()
        config.setEffectType(2)
        DyResLoader.getResFilePath(effectResource(type), VideoExportCallbackHolder(this, config))
    }

    private fun combineVideo(path: String) {
        MLog.info(tag, "combineVideo path=$path")
        // Resolves the shared ar_bg_yellow background. VideoExportCombineCallback combines it with
        // path and then calls loadEffect.
        DyResLoader.getResFilePath(DR.ar_bg_yellow, VideoExportCombineCallback(this, path))
    }

    fun release() {
        // Destroys the exporter and drops the reference, so pending callbacks find videoExport
        // null.
        videoExport?.let {
            it.destroy()
            videoExport = null
        }
    }

    private fun effectResource(type: Int): DResource {
        // For example, type 1 gives ar_slogan_dou, and 0, 2 or any other value gives ar_slogan.
        return if (type == 1) DR.ar_slogan_dou else DR.ar_slogan
    }
}

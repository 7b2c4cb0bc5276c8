/*
 * Paces ad loads so that each kind (banner, native, interstitial) starts at most one queued
 * request per delay interval. The request methods add a deduplicated request to that kind's queue
 * and call processJob, which starts a worker only when none is active. Each worker polls one
 * request, starts its load, then waits the kind's delay. On completion it clears its job field and
 * calls processJob again, so the chain relaunches itself after every interval. The kinds share
 * only the scope and the single AdRequest.
 */
package app.requestmanager

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.LinkedList

class RequestScheduler {
    /**
     * Built on first use and reused for every load of every kind.
     */
    private val adRequest by lazy {
        AdRequest.Builder().build()
    }
    private val logTag = "RequestSchedulerModule"
    private val nativeQueue: LinkedList<NativeRequest> = LinkedList()
    private val bannerQueue: LinkedList<BannerRequest> = LinkedList()
    private val interstitialQueue: LinkedList<InterstitialRequest> = LinkedList()

    /**
     * SupervisorJob keeps one failed worker from cancelling the others; coroutines run on IO
     * unless Main is given.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Handle of the running worker for each kind; read and set under that kind's mutex in
     * processJob, and cleared to null by the completion handler.
     */
    private var nativeJob: Job? = null
    private var bannerJob: Job? = null
    private var interstitialJob: Job? = null

    /**
     * Read when a worker is launched, so a change applies from the next interval; with 5000, three
     * banners queued together load at about 0, 5 and 10 seconds.
     */
    var bannerDelayMillis = 5000L
    var nativeDelayMillis = 5000L
    var interstitialDelayMillis = 5000L

    /**
     * Each mutex guards its kind's job field and holds off the new worker's poll until processJob
     * has stored the job.
     */
    private val bannerMutex = Mutex()
    private val nativeMutex = Mutex()
    private val interstitialMutex = Mutex()

    /**
     * Any exception while queueing is swallowed, so the request is dropped silently. A request
     * equal to one still waiting (same loader and name) is ignored; once it has been polled, the
     * same pair can be queued again.
     */
    fun requestNative(loader: AdLoader, type: RequestType.NativeType, name: String) {
        try {
            if (type != RequestType.NativeType) {
                Log.d(logTag, "load: UnknownAd Type")
                return
            }
            Log.d(logTag, "Request receive:${type::class.simpleName} $name")
            val nativeRequest = NativeRequest(loader, name)
            synchronized(nativeQueue) {
                if (!nativeQueue.contains(nativeRequest)) {
                    nativeQueue.offer(nativeRequest)
                    processJob(type = type)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Same flow as requestNative: an equal AdView and name still queued is ignored, and exceptions
     * are swallowed.
     */
    fun requestBanner(adView: AdView, type: RequestType.BannerType, name: String) {
        try {
            if (type != RequestType.BannerType)
                return
            Log.d(logTag, "Request receive:${type::class.simpleName} $name")
            val bannerRequest = BannerRequest(adView, name)
            synchronized(bannerQueue) {
                if (!bannerQueue.contains(bannerRequest)) {
                    bannerQueue.offer(bannerRequest)
                    processJob(type = type)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Deduplicates on all four fields, so a different callback or context makes a new request even
     * for the same ad id.
     */
    fun requestInterstitial(
        context: Context,
        adId: String,
        loadCallback: InterstitialAdLoadCallback,
        type: RequestType.InterstitialType,
        name: String,
    ) {
        try {
            if (type != RequestType.InterstitialType)
                return
            Log.d(logTag, "Request receive:${type::class.simpleName} $name")
            val interstitialRequest = InterstitialRequest(context, adId, loadCallback, name)
            synchronized(interstitialQueue) {
                if (!interstitialQueue.contains(interstitialRequest)) {
                    interstitialQueue.offer(interstitialRequest)
                    processJob(type = type)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Runs asynchronously on the scope, so callers never wait on the mutex. A call made while a
     * worker is active, including during its delay, does nothing; the relaunch after that worker
     * completes picks up the request.
     */
    private fun <T : RequestType> processJob(type: T) {
        scope.launch {
            when (type) {
                RequestType.BannerType -> bannerMutex.withLock {
                    if (bannerJob?.isActive != true) {
                        bannerJob = launchJob(type, bannerDelayMillis)
                    }
                }

                RequestType.NativeType -> nativeMutex.withLock {
                    if (nativeJob?.isActive != true) {
                        nativeJob = launchJob(type, nativeDelayMillis)
                    }
                }

                RequestType.InterstitialType -> interstitialMutex.withLock {
                    if (interstitialJob?.isActive != true) {
                        interstitialJob = launchJob(type, interstitialDelayMillis)
                    }
                }
            }
        }
    }

    /**
     * The new coroutine waits on the kind's mutex, which processJob still holds, so it polls only
     * after the job field is set. An empty poll still costs a full delay.
     */
    private fun launchJob(type: RequestType, delayMillis: Long): Job {
        // Banner and interstitial loads run on the main thread, native loads on the scope's dispatcher
        val job = when (type) {
            RequestType.BannerType -> scope.launch(Dispatchers.Main) {
                bannerMutex.withLock {
                    val bannerRequest = bannerQueue.poll()
                    bannerRequest?.let {
                        it.adView.loadAd(adRequest)
                        Log.d(logTag, "execute: BannerAd ${it.name} ")
                    }
                }
                // The delay sits outside the lock, so processJob is not held up while the worker
                // waits.
                delay(delayMillis)
            }

            RequestType.NativeType -> scope.launch {
                nativeMutex.withLock {
                    // Under the queue's own lock, as requestNative offers under it.
                    val nativeRequest = synchronized(nativeQueue) { nativeQueue.poll() }
                    nativeRequest?.let {
                        it.loader.loadAd(adRequest)
                        Log.d(logTag, "execute: Native ${it.name}")
                    }
                }
                delay(delayMillis)
            }

            RequestType.InterstitialType -> scope.launch(Dispatchers.Main) {
                interstitialMutex.withLock {
                    val interstitialRequest = interstitialQueue.poll()
                    interstitialRequest?.let {
                        InterstitialAd.load(
                            it.context,
                            it.adId,
                            adRequest,
                            it.loadCallback
                        )
                        Log.d(logTag, "execute: Interstitial ${it.name}")
                    }
                }
                delay(delayMillis)
            }

            else -> throw IllegalArgumentException("Unknown Instruction Type ")
        }
        // Runs on any completion, including cancellation or failure; clearing the field lets the
        // following processJob call see no active job and start the next interval.
        job.invokeOnCompletion { throwable ->
            when (type) {
                RequestType.BannerType -> {
                    bannerJob = null
                }

                RequestType.InterstitialType -> {
                    interstitialJob = null
                }

                RequestType.NativeType -> {
                    nativeJob = null
                }
            }
            processJob(type)
        }
        return job
    }
}

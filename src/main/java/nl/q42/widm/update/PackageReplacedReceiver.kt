/*
 * Listens for the app's own package-replaced broadcast and, when no Q42 version code was stored by
 * the previous install, wipes the app's whole data directory, records a version code and ends the
 * process. The lookup, wipe and write run on the IO dispatcher inside runBlocking under a
 * ten-second timeout, so onReceive blocks until they finish.
 */
package nl.q42.widm.update

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import io.github.aakira.napier.Napier
import java.io.File
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.q42.widm.domain.usecase.appsettings.GetQ42VersionCodeUseCase
import nl.q42.widm.domain.usecase.appsettings.SetQ42VersionCodeUseCase

@AndroidEntryPoint
class PackageReplacedReceiver : Hilt_PackageReplacedReceiver() {
  @Inject
  lateinit var getQ42VersionCodeUseCase: GetQ42VersionCodeUseCase
  @Inject
  lateinit var setQ42VersionCodeUseCase: SetQ42VersionCodeUseCase

  override fun onReceive(context: Context?, intent: Intent?) {
    super.onReceive(context, intent)
    when (intent?.action) {
      Intent.ACTION_MY_PACKAGE_REPLACED -> {
        Napier.i { "App update broadcast received." }
        runBlocking(Dispatchers.IO) {
          // Bound the work so onReceive does not block for too long.
          withTimeout(10_000) {
            // Without a context there is no data directory to locate, so nothing is cleared.
            if (context == null) {
              Napier.i { "Not clearing app data, because last version already was a Q42 app." }
              return@withTimeout
            }
            if (!isUpdatedFromNonQ42App()) {
              Napier.i { "Not clearing app data, because last version already was a Q42 app." }
              return@withTimeout
            }
            Napier.w { "Clearing app data because this is an update from a non Q42 app" }

            deleteRecursive(File(context.applicationInfo.dataDir))
            // Written after the wipe so the stored code survives it and later updates skip
            // clearing.
            setQ42VersionCodeUseCase()

            Napier.w { "DONE clearing app data because this is an update from a non Q42 app" }

            // Kill the app
            exitProcess(0)
          }
        }
      }
    }
  }

  // No stored Q42 version code means the previous install was not a Q42 build.
  private suspend fun isUpdatedFromNonQ42App(): Boolean = getQ42VersionCodeUseCase() == null

  /**
   * Deletes depth-first, because File.delete fails on a non-empty directory; each call catches its
   * own error, so one failing child does not stop its siblings.
   */
  private fun deleteRecursive(fileOrDirectory: File) {
    try {
      if (fileOrDirectory.isDirectory) {
        fileOrDirectory.listFiles()?.forEach { child -> deleteRecursive(child) }
      }
      fileOrDirectory.delete()
    } catch (e: Throwable) {
      Napier.e(e) { "Error deleting file: $fileOrDirectory" }
    }
  }
}

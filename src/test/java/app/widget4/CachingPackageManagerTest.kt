package app.widget4

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.await

/**
 * The caching package manager answers a query for a package that is not installed as the platform does, with
 * NameNotFoundException, and not with an empty ApplicationInfo that has no package name or paths.
 */
@RunWith(RobolectricTestRunner::class)
class CachingPackageManagerTest {

    private val ctx = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun missingPackageIsNotFound() {
        await("the app's start") { AppContextHolder.application.takeIf { it === ctx } }
        val manager = CachingPackageManager(ctx, ctx.packageManager, "test")
        assertThrows(PackageManager.NameNotFoundException::class.java) {
            manager.getApplicationInfo("com.example.not.installed", 0)
        }
        assertThrows(PackageManager.NameNotFoundException::class.java) {
            manager.getApplicationInfo("com.example.not.installed", PackageManager.ApplicationInfoFlags.of(0))
        }
    }

    @Test
    fun missingPackageInfoIsNotFound() {
        await("the app's start") { AppContextHolder.application.takeIf { it === ctx } }
        val manager = CachingPackageManager(ctx, ctx.packageManager, "test")
        assertThrows(PackageManager.NameNotFoundException::class.java) {
            manager.getPackageInfo("com.example.not.installed", PackageManager.PackageInfoFlags.of(0))
        }
        assertThrows(PackageManager.NameNotFoundException::class.java) {
            manager.getPackageInfo("com.example.not.installed", 0)
        }
    }

    @Test
    fun lookupWithFlagsUsesThem() {
        await("the app's start") { AppContextHolder.application.takeIf { it === ctx } }
        val manager = CachingPackageManager(ctx, ctx.packageManager, "test")
        // Uninstalled with its data kept: found only with MATCH_UNINSTALLED_PACKAGES.
        shadowOf(ctx.packageManager).deletePackage("com.example.kept")
        val info = manager.getApplicationInfo("com.example.kept", PackageManager.MATCH_UNINSTALLED_PACKAGES)
        assertEquals("com.example.kept", info.packageName)
    }

    @Test
    fun listedApplicationsFollowTheFlagsAndStayTheCallers() {
        await("the app's start") { AppContextHolder.application.takeIf { it === ctx } }
        val manager = CachingPackageManager(ctx, ctx.packageManager, "test")
        val listed = manager.getInstalledApplications(0)
        listed.add(ApplicationInfo().apply { packageName = "com.example.added" })
        assertFalse("a caller's edit reached the cached list", manager.getInstalledApplications(0).any { it.packageName == "com.example.added" })
        shadowOf(ctx.packageManager).deletePackage("com.example.kept")
        val kept = manager.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES)
        assertTrue("the kept package is not listed", kept.any { it.packageName == "com.example.kept" })
    }
}

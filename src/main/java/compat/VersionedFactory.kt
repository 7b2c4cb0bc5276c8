package compat

import app.random.IntSource
import app.random.ThreadLocalIntSource
import modernrandom.PlatformIntSource
import app.suppress.SuppressionHelper

open class VersionedFactory : SuppressionHelper(){

    override fun createIntSource(): IntSource {
        // ThreadLocalIntSource is used only when the SDK level is known and below 34.
        return if (SdkInt.sdkInt != null && SdkInt.sdkInt!! < 34) {
            ThreadLocalIntSource()
        } else{
            // SDK 34 and above, or SDK level unknown
            PlatformIntSource()
        }
    }

    object SdkInt{

        // Read by reflection; a missing or non-positive value counts as unknown
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable){
            // Any failure to load the class or read the field becomes null, which counts as
            // unknown.
            null
        }?.takeIf { it > 0 }
    }

}

package rom

import app.widget4.DeviceUtils

/** ROM switches of the music listener service. */
object SwitchService {

    /**
     * The ROMs whose QQ-music notification is read from its views (the player publishes no usable
     * media session there): MIUI and vivo, the two vendor ROMs DeviceUtils knows.
     * NotificationMusicListenerService.extractMediaInfoForRom reads the MIUI layout first and the
     * other layout only under this switch, so the switch must hold on MIUI as well.
     */
    @JvmStatic
    val eDelta: Boolean
        get() = DeviceUtils.isMiui() || DeviceUtils.isVivo()
}

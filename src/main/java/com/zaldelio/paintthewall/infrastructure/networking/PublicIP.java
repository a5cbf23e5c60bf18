package com.zaldelio.paintthewall.infrastructure.networking;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Finds this device's IP address for the X-INSTALLATION-IP header. It only asks the local network
 * interfaces, so it is quick, and it gives "" when none is found.
 */
class PublicIP {

    static String get() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Loopback and link-local addresses are never seen by the server, so they are skipped.
                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }
}

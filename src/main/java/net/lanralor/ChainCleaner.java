/*
 * Declares one step: given a host name and a peer chain, return a cleaned chain or throw
 * SSLPeerUnverifiedException.
 */
package net.lanralor;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class ChainCleaner {
    public abstract List fetchInitiatorVerification(String hostname, List chain) throws SSLPeerUnverifiedException;
}

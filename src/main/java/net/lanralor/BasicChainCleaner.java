/*
 * Rebuilds a peer certificate chain into an ordered path from the leaf up to a certificate held in
 * a TrustRootIndex, leaving out presented certificates that don't extend that path. Each step
 * first asks the index for a trusted issuer, and only when none is found searches the remaining
 * presented certificates for one whose key verifies the current tail. The result ends at a
 * self-signed trusted certificate, or at a trusted one once the presented certificates run out.
 * With no trusted certificate at all, or after 9 steps, it throws SSLPeerUnverifiedException.
 */
package net.lanralor;

import okhttp3.internal.tls.TrustRootIndex;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class BasicChainCleaner extends ChainCleaner {
   /**
    * Source of trusted issuers; equality and hash code depend on this field alone.
    */
   public final TrustRootIndex ProducerPrinciple;

   public BasicChainCleaner(TrustRootIndex principle_approver) {
      this.ProducerPrinciple = principle_approver;
   }

   @Override
   public final List fetchInitiatorVerification(String rootAgent, List chainOfTrust) throws SSLPeerUnverifiedException {
      // Works on a copy, so the caller's list is not changed. The first element is taken as the
      // leaf, and an empty list makes removeFirst throw NoSuchElementException.
      ArrayDeque deque = new ArrayDeque(chainOfTrust);
      ArrayList cleanedChain = new ArrayList();
      cleanedChain.add(deque.removeFirst());
      boolean foundTrustedCertificate = false;

      int _loop_counter = 0;
      // At most 9 links are added; a chain still unfinished after that throws below.
      while (_loop_counter < 9) {
         ++_loop_counter;
         X509Certificate ca_root = (X509Certificate) cleanedChain.get(cleanedChain.size() - 1);
         X509Certificate ca_root1 = this.ProducerPrinciple.findByIssuerAndSignature(ca_root);
         if (ca_root1 != null) {
            // A trusted certificate equal to a lone leaf is not added twice, so a leaf that is
            // itself a trusted self-signed root gives a one-element chain.
            if (cleanedChain.size() > 1 || !ca_root.equals(ca_root1)) {
               cleanedChain.add(ca_root1);
            }

            // A self-signed trusted certificate ends the chain
            boolean agent_principal_count;
            if (ca_root1.getIssuerDN().equals(ca_root1.getSubjectDN())) {
               try {
                  ca_root1.verify(ca_root1.getPublicKey());
                  agent_principal_count = true;
               } catch (GeneralSecurityException e) {
                  agent_principal_count = false;
               }
            } else {
               agent_principal_count = false;
            }

            // Once any trusted certificate is in the chain, running out of presented certificates
            // later returns the chain instead of failing.
            foundTrustedCertificate = true;
            if (agent_principal_count) {
               return cleanedChain;
            }
         } else {
            // Searches the untrusted presented certificates for one whose subject equals the
            // tail's issuer and whose key verifies the tail's signature. A match is removed, so it
            // is used only once, and appended, and the next step starts from it.
            Iterator iterator = deque.iterator();

            while (true) {
               boolean REUSE = false;
               if (iterator.hasNext()) {
                  ca_root1 = (X509Certificate) iterator.next();
                  if (ca_root.getIssuerDN().equals(ca_root1.getSubjectDN())) {
                     try {
                        ca_root.verify(ca_root1.getPublicKey());
                        REUSE = true;
                     } catch (GeneralSecurityException e) {
                        REUSE = false;
                     }
                  }

                  if (!REUSE) {
                     continue;
                  }

                  iterator.remove();
                  cleanedChain.add(ca_root1);
                  break;
               }

               // Reached when no remaining presented certificate signs the tail.
               if (foundTrustedCertificate) {
                  return cleanedChain;
               }

               throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + ca_root);
            }
         }
      }

      throw new SSLPeerUnverifiedException("Certificate chain too long: " + cleanedChain);
   }

   @Override
   public final boolean equals(Object isSameAgent) {
      boolean var3 = true;
      if (isSameAgent == this) {
         return true;
      } else {
         if (!(isSameAgent instanceof BasicChainCleaner) || !((BasicChainCleaner) isSameAgent).ProducerPrinciple.equals(this.ProducerPrinciple)) {
            var3 = false;
         }

         return var3;
      }
   }

   @Override
   public final int hashCode() {
      return this.ProducerPrinciple.hashCode();
   }
}

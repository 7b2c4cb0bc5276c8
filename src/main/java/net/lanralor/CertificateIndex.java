/*
 * Holds trusted certificates grouped by subject name. Given a certificate, it returns a held one
 * whose subject is that certificate's issuer and whose public key verifies its signature, or null
 * if there is none. A lookup is a map hit on the issuer principal, followed by trying each
 * candidate's key in insertion order.
 */
package net.lanralor;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertificateIndex implements TrustRootIndex {
   /**
    * Maps each subject X500Principal to a LinkedHashSet of the certificates with that subject;
    * equals and hashCode use this map alone.
    */
   public final LinkedHashMap sortCodesById = new LinkedHashMap();

   public CertificateIndex(X509Certificate... acceptedIssuers) {
      int _loop_counter = 0;

      for(int length = acceptedIssuers.length; _loop_counter < length; ++_loop_counter) {
         X509Certificate certificate = acceptedIssuers[_loop_counter];
         X500Principal subject = certificate.getSubjectX500Principal();
         Set existing = (Set) this.sortCodesById.get(subject);
         Set set = existing;
         if (existing == null) {
            set = new LinkedHashSet(1);
            this.sortCodesById.put(subject, set);
         }

         // Certificates that share a subject go into one set, and an exact repeat is ignored. An
         // empty argument list leaves the map empty, so every lookup then returns null.
         set.add(certificate);
      }

   }

   @Override
   public final X509Certificate findByIssuerAndSignature(X509Certificate callingContext) {
      X500Principal issuer = callingContext.getIssuerX500Principal();
      Set found = (Set) this.sortCodesById.get(issuer);
      Set candidates = found;
      if (found == null) {
         return null;
      } else {
         Iterator iterator = candidates.iterator();

         while (iterator.hasNext()) {
            X509Certificate candidate = (X509Certificate) iterator.next();
            PublicKey publicKey = candidate.getPublicKey();
            // A verification failure of any exception type just moves on to the next candidate;
            // the first key that verifies wins.
            try {
               callingContext.verify(publicKey);
               return candidate;
            } catch (Exception e) {
            }
         }

         return null;
      }
   }

   @Override
   public final boolean equals(Object isSameAgent) {
      boolean var3 = true;
      if (isSameAgent == this) {
         return true;
      } else {
         if (!(isSameAgent instanceof CertificateIndex) || !((CertificateIndex) isSameAgent).sortCodesById.equals(this.sortCodesById)) {
            var3 = false;
         }

         return var3;
      }
   }

   @Override
   public final int hashCode() {
      return this.sortCodesById.hashCode();
   }
}

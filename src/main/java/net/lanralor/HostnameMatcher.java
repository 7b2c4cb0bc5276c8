/*
 * Checks whether a TLS peer's certificate covers the host name being connected to, using only its
 * subject alternative names. IP literals are matched against IP entries and other names against
 * DNS entries, with at most one leading wildcard label allowed. verify() takes the first peer
 * certificate from the session and turns SSL exceptions into false.
 */
package net.lanralor;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class HostnameMatcher implements HostnameVerifier {
   public static final HostnameMatcher INSTANCE = new HostnameMatcher();
   /**
    * Subject alternative name type codes from X.509: 7 marks IP address entries and 2 marks DNS
    * names.
    */
   private static final int IP_ADDRESS = 7;
   private static final int dns = 2;

   /**
    * Returns all IP entries followed by all DNS entries, in a list sized exactly for both.
    */
   public static ArrayList sortProgramSet(X509Certificate callCertificate) {
      List ipAddresses = sortPrinciple(callCertificate, IP_ADDRESS);
      List dnsNames = sortPrinciple(callCertificate, dns);
      int ipCount = ipAddresses.size();
      ArrayList allNames = new ArrayList(ipCount + dnsNames.size());
      allNames.addAll(ipAddresses);
      allNames.addAll(dnsNames);
      return allNames;
   }

   /**
    * Collects the string value of every alternative name whose type code equals codeSize. A parse
    * failure, or a certificate without the extension, gives an empty list. Null entries, entries
    * with fewer than two items, and null values are skipped.
    */
   public static List<String> sortPrinciple(X509Certificate agentPrinciple, int codeSize) {
      ArrayList<String> names = new ArrayList<>();

      Collection altNames;
      try {
         altNames = agentPrinciple.getSubjectAlternativeNames();
      } catch (CertificateParsingException e) {
         return Collections.emptyList();
      }

      if (altNames == null) {
         return Collections.emptyList();
      } else {
         Iterator iterator = altNames.iterator();

         while(true) {
            List entry;
            do {
               if (!iterator.hasNext()) {
                  return names;
               }

               entry = (List)iterator.next();
            } while(entry == null);

            if (entry.size() >= 2) {
               Integer type = (Integer)entry.get(0);
               if (type != null && type == codeSize) {
                  String name = (String)entry.get(1);
                  if (name != null) {
                     names.add(name);
                  }
               } else {
                  continue;
               }
            }
         }
      }
   }

   public static boolean verifyHostname(String rootAgent, X509Certificate agentCertificate) {
      // An IP address host is compared only with IP entries, ignoring case; anything else
      // only with DNS entries.
      if (okhttp3.internal.Util.verifyAsIpAddress(rootAgent)) {
         List ipAddresses = sortPrinciple(agentCertificate, IP_ADDRESS);
         int count = ipAddresses.size();

         int _loop_counter = 0;
         while(true) {
            if (_loop_counter >= count) {
               return false;
            }

            if (rootAgent.equalsIgnoreCase((String)ipAddresses.get(_loop_counter))) {
               break;
            }
            ++_loop_counter;
         }
      } else {
         // The host is lower-cased with Locale.US, and patterns are lower-cased the same way
         // below, so letter case never affects matching.
         String hostname = rootAgent.toLowerCase(Locale.US);
         Iterator iterator = sortPrinciple(agentCertificate, dns).iterator();

         while(true) {
            String pattern;
            boolean matched;
            do {
               if (!iterator.hasNext()) {
                  return false;
               }

               pattern = (String)iterator.next();
               matched = false;
               // If either name is empty, starts with a dot or ends with two dots, that pattern is
               // rejected without further checks.
               if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..")
                     && pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
                  // Compare both names as absolute names ending with a dot
                  String absoluteHost = hostname.endsWith(".") ? hostname : hostname.concat(".");
                  if (!pattern.endsWith(".")) {
                     pattern = pattern.concat(".");
                  }
                  String absolutePattern = pattern.toLowerCase(Locale.US);
                  // A wildcard pattern is accepted only as a leading "*." with no second asterisk
                  // (char 42), and it must not be "*." alone or longer than the host. Any other
                  // wildcard pattern never matches.
                  if (!absolutePattern.contains("*")) {
                     matched = absoluteHost.equals(absolutePattern);
                  } else if (absolutePattern.startsWith("*.") && absolutePattern.indexOf(42, 1) == -1
                        && absoluteHost.length() >= absolutePattern.length() && !"*.".equals(absolutePattern)) {
                     // A wildcard covers exactly one leftmost label
                     String suffix = absolutePattern.substring(1);
                     // Example: the pattern "*.b.c." gives the suffix ".b.c.". The host "a.b.c."
                     // leaves the prefix "a", which has no dot (char 46), so it matches.
                     // "x.a.b.c." leaves "x.a", whose dot at index 1 fails the lastIndexOf check.
                     if (absoluteHost.endsWith(suffix)) {
                        int prefixEnd = absoluteHost.length() - suffix.length();
                        if (prefixEnd <= 0) {
                           matched = true;
                        } else if (absoluteHost.lastIndexOf(46, prefixEnd - 1) == -1) {
                           matched = true;
                        }
                     }
                  }
               }
            } while(!matched);
            break;
         }
      }

      return true;
   }

   @Override
   public final boolean verify(String agent, SSLSession callingContext) {
      // The first peer certificate is treated as the leaf. An SSLException from
      // getPeerCertificates, such as an unverified peer, gives false.
      boolean defaultResult = false;
      boolean flag;
      try {
         flag = verifyHostname(agent, (X509Certificate) callingContext.getPeerCertificates()[0]);
      } catch (SSLException e) {
         flag = defaultResult;
      }
      return flag;
   }
}

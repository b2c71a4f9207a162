/*
 * Walks every network interface, skipping loopback interfaces and those that are down. It then
 * walks each interface's addresses, dropping loopback and link-local ones, and keeps the
 * getHostAddress text of the families the caller asks for.
 */
package br.com.fenrania.powerview.util;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Lista os enderecos IP desta maquina (interfaces ativas, sem loopback nem link-local).
 */
public class FilterIP {

	private static final Logger LOGGER = Logger.getLogger(FilterIP.class);

	public List<String> getIPs(boolean ipv4, boolean ipv6) {
		List<String> ips = new ArrayList<String>();
		try {
			for (NetworkInterface netint : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (netint.isLoopback() || !netint.isUp()) {
					continue;
				}
				for (InetAddress endereco : Collections.list(netint.getInetAddresses())) {
					if (endereco.isLoopbackAddress() || endereco.isLinkLocalAddress()) {
						continue;
					}
					// With both flags false, the result is always empty.
					if ((ipv4 && endereco instanceof Inet4Address) || (ipv6 && endereco instanceof Inet6Address)) {
						ips.add(endereco.getHostAddress());
					}
				}
			}
		} catch (SocketException e) {
			// A SocketException ends the walk early, and the addresses gathered so far are still
			// returned.
			LOGGER.error("Erro ao listar as interfaces de rede: [" + e.getMessage() + "]", e);
		}
		return ips;
	}

	/**
	 * Enderecos IPv4 e IPv6 separados por virgula.
	 */
	public String getIPsAdicionandoVirgula() {
		// The order follows the interface and address enumeration, so IPv4 and IPv6 entries may be
		// mixed, e.g. "a,b,c" with no spaces.
		return String.join(",", getIPs(true, true));
	}
}

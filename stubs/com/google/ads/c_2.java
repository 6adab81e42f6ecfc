// Stand-in for the ad SDK's ad listener; the stand-in j calls a(a_2) when an ad arrives.
package com.google.ads;

public interface c_2 {
	void a(a_2 ad);

	void a(a_2 ad, e_2 error);

	void b(a_2 ad);

	void c(a_2 ad);

	void d(a_2 ad);
}

/*
 * Pairs two driver negotiations; two swaps are equal when any negotiation matches in either slot.
 */
package com.quavolia.racing.objects;

public class DriverSwap {
	public DriverNegoitation mN1;
	public DriverNegoitation mN2;
	
	public DriverSwap(DriverNegoitation fn, DriverNegoitation sn) {
		mN1 = fn;
		mN2 = sn;
	}
	
	
	@Override
	public boolean equals(Object o) {
		DriverSwap ds = (DriverSwap) o;
		return ds.mN1.equals(mN1) || ds.mN2.equals(mN2) ||
				ds.mN1.equals(mN2) || ds.mN2.equals(mN1);
	}
}

package com.bk.android.assistant;

public final class R$array {
		/**
		 * Arrays use a separate type byte: 2131492864 is 0x7F0C0000, entry 0.
		 */
		public static final int baby_states = 2131492864;
	}

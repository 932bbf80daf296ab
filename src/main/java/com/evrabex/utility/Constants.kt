/*
 * Integer code constants: user category levels in a nested interface, plus default and
 * association-state codes.
 */
package com.evrabex.utility

interface  Constants{
    interface  UserCategory{

        companion object{
            const val ROOT_ADMIN = 1
            const val MANAGER = 2
            const val STANDARD_USER = 3
            const val TECH_USER = 4
            const val BRIDGE_USER = 5
        }
    }

    companion object{


        val DEFAULT_VALUE = 0;
        /**
         * Declared var with a private setter, so only code inside this companion object can
         * reassign these codes.
         */
        var ASSOCIATED = 1
            private set
        var DIS_ASSOCIATED = 2
            private set
        var COMPOSITE_DEVICE = 3
            private set

    }
}

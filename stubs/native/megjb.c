/* Stand-in for the pay SDK's native library megjb: empty, it is only loaded. */

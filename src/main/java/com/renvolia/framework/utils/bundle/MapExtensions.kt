package com.renvolia.framework.utils.bundle

import android.os.Bundle
import androidx.core.os.bundleOf

// convenience function to turn this map object into a bundle
fun Map<String,Any>.toBundle() : Bundle {
    // Throws if any value is a type bundleOf can't store.
    return bundleOf(*this.toList().toTypedArray())
}

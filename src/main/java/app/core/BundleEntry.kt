package app.core

/** One key and value for AppUtils.toBundle. */
class BundleEntry(@JvmField val key: Any?, @JvmField val value: Any?)

package app.config2

class AppConfig {
    companion object {
        private var packageName: String = "ru.sberbankmobile"

        /**
         * Only read access is exposed; nothing in this class reassigns the value.
         */
        fun getPackageName(): String { return packageName }
    }
}

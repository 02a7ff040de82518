/*
 * Groups four fixed web-page URLs as compile-time string constants in the companion, so callers
 * read them without an instance.
 */
package com.ixratia.elearning.api

interface HostUrl {
    companion object {
        const val PRIVACY_RULE = "https://study-h5.host.example/privacyPolicy"
        const val ACCOUNT_RULE = "https://study-h5.host.example/protocol"
        const val COMMON_QUESTION = "https://study-h5.host.example/commonProblem"
        const val SHARE_APP_URL = "https://share.host.example/app/tiku/index.html"
    }
}

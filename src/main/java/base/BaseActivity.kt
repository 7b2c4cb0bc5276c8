package base

import app.locale.base.LocaleBaseActivity

/** Base of the app's activities: each runs in the language the user picked. */
open class BaseActivity : LocaleBaseActivity()

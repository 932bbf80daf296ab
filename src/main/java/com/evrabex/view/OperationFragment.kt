/*
 * A dialog fragment with no layout or behaviour of its own.
 */
package com.evrabex.view

import androidx.fragment.app.DialogFragment

class OperationFragment : DialogFragment()

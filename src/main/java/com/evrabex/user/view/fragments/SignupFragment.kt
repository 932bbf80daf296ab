/*
 * Sign-up screen bound to a blank UserDetails, the fragment-scoped SignupViewModel and a new
 * SignUpErrors. Clicks go to base navigation, where btn_signUp returns to login. onViewCreated
 * wraps the view model's siginUpResponse into a one-item Observable. That value goes to
 * processData, and a failure goes to processErrorData.
 */
package com.evrabex.user.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.model.retrofit.response.user.UserSignUpResponse
import com.evrabex.model.user.UserDetails
import com.evrabex.user.R
import com.evrabex.user.databinding.FragmentSignupBinding
import com.evrabex.user.model.SignUpErrors
import com.evrabex.user.view_model.SignupViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SignupFragment : UserBaseFragment() {

    var signupViewModel: SignupViewModel? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater,
            R.layout.fragment_signup, container, false) as FragmentSignupBinding

        signupViewModel = ViewModelProviders.of(this).get(SignupViewModel::class.java)

        binding.setFragment(this)
        binding.data = UserDetails()
        binding.viewModel = signupViewModel
        // A new SignUpErrors per view creation starts the form without error messages.
        binding.errorModel = SignUpErrors(null)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observable.just captures siginUpResponse once, at view creation, so later changes to
        // that property are not delivered. subscribeOn(Schedulers.io()) applies to the source
        // wherever it appears in the chain, and observeOn moves delivery to the main thread.
        Observable.just(signupViewModel?.siginUpResponse)
            .observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : Consumer<BaseResponse<UserSignUpResponse>?> {
                // Runs on the main thread because of observeOn, so it may touch views directly.
                override fun accept(result: BaseResponse<UserSignUpResponse>?) {
                    processData(result)
                }
            }
            , object : Consumer<Throwable> {
                override fun accept(error: Throwable) {
                    // Errors are also delivered on the main thread through observeOn.
                    processErrorData(error)
                }
            }
            )
    }

    override fun onClick(view: View) {
        super.onClick(view)
    }

    private fun processData(result: BaseResponse<UserSignUpResponse>?) {

    }

    private fun processErrorData(error: Throwable) {

    }

}

package app.config

/**
 * throwable is null on normal completion, so saved values are only reloaded after a failure or
 * cancellation.
 */
internal class LoadFailureHandler(private val manager:RemoteConfigManager):(Throwable?)->Unit {
    override operator fun invoke(throwable:Throwable?){

      if(throwable!=null){
          manager.loadValues()
      }
        throwable?.printStackTrace()
    }
}

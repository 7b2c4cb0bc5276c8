package app.config

/**
 * th is null on normal completion, so saved values are only reloaded after a failure or
 * cancellation.
 */
internal class LoadFailureHandler(private val manager:RemoteConfigManager):(Throwable?)->Unit {
    override operator fun invoke(th:Throwable?){

      if(th!=null){
          manager.loadValues()
      }
        th?.printStackTrace()
    }
}

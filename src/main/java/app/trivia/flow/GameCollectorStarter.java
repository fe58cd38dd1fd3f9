package app.trivia.flow;

import com.obtarel.efikbible.trivia.ui.screens.GameFragment;

public final class GameCollectorStarter extends e5.i_2 implements m5.p_2 {

    public Object scope;
    public final GameFragment fragment;

    public GameCollectorStarter(GameFragment gameFragment, c5.c_2 continuation) {
        super(2, continuation);
        this.fragment = gameFragment;
    }

    @Override
    public final c5.c_2 create(Object obj, c5.c_2 continuation) {
        GameCollectorStarter gameCollectorStarter =
                new GameCollectorStarter(fragment, continuation);
        gameCollectorStarter.scope = obj;
        return gameCollectorStarter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GameCollectorStarter gameCollectorStarter =
                (GameCollectorStarter) create((y5.z_2) obj, (c5.c_2) obj2);
        return gameCollectorStarter.invokeSuspend(X4.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X4.a_2.e(obj);
        // The scope is the value passed to create.
        y5.z_2 scope;
        scope = (y5.z_2) this.scope;
        // All three collectors start in that same scope with the same fragment.
        y5.B_2.v(scope, null, null, new GameFirstCollector(fragment, null), 3);
        y5.B_2.v(scope, null, null, new GameSecondCollector(fragment, null), 3);
        y5.B_2.v(scope, null, null, new GameThirdCollector(fragment, null), 3);
        return X4.x_2.a;
    }
}

/*
 * Declares the Dagger component tree for the application. SingletonC is the root @Component. Each
 * nested @Subcomponent pairs a Hilt component type with a Builder that extends the matching Hilt
 * builder interface. The interfaces each class implements let Hilt's managers cast a built
 * component and call it. For example, Hilt_MainApplication.onCreate casts the root to
 * MainApplication_GeneratedInjector, and the activity listener casts to
 * MainActivity_GeneratedInjector.
 */
package nl.q42.widm;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import nl.q42.widm.messaging.MessagingService_GeneratedInjector;
import nl.q42.widm.update.PackageReplacedReceiver_GeneratedInjector;

public final class MainApplication_HiltComponents {

    @Component
    @Singleton
    public static abstract class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, MainApplication_GeneratedInjector, PackageReplacedReceiver_GeneratedInjector {
    }

    /**
     * The seven builder modules below are empty interfaces and declare no bindings.
     */
    @dagger.Module
    public interface ActivityCBuilderModule {
    }

    @dagger.Module
    public interface ActivityRetainedCBuilderModule {
    }

    @dagger.Module
    public interface FragmentCBuilderModule {
    }

    @dagger.Module
    public interface ServiceCBuilderModule {
    }

    @dagger.Module
    public interface ViewCBuilderModule {
    }

    @dagger.Module
    public interface ViewModelCBuilderModule {
    }

    @dagger.Module
    public interface ViewWithFragmentCBuilderModule {
    }

    /**
     * Service-level subcomponent; implementing MessagingService_GeneratedInjector makes it the
     * component that injects that messaging service.
     */
    @Subcomponent
    public static abstract class ServiceC implements ServiceComponent, GeneratedComponent, MessagingService_GeneratedInjector {

        @Subcomponent.Builder
        public interface Builder extends ServiceComponentBuilder {
        }
    }

    /**
     * Activity-level subcomponent that injects MainActivity and exposes the ViewModel factory
     * entry points and the builders for fragment and view children.
     */
    @Subcomponent
    public static abstract class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector {

        @Subcomponent.Builder
        public interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * Activity-retained subcomponent exposing the builder for activity components and the retained
     * lifecycle entry point.
     */
    @Subcomponent
    public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        public interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * Fragment-level subcomponent exposing the fragment ViewModel factory entry point and the
     * builder for views inside fragments.
     */
    @Subcomponent
    public static abstract class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        public interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * View-level subcomponent with no entry points beyond the generated-component marker.
     */
    @Subcomponent
    public static abstract class ViewC implements ViewComponent, GeneratedComponent {

        @Subcomponent.Builder
        public interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * ViewModel-level subcomponent exposing HiltViewModelFactory's ViewModelFactoriesEntryPoint.
     */
    @Subcomponent
    public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        public interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * Subcomponent for views inside fragments, with no extra entry points.
     */
    @Subcomponent
    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {

        @Subcomponent.Builder
        public interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }
}
